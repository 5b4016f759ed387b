package app.events

/** The server answered register/ with success. */
class RegisterSuccessEvent

/** The server answered register/ with code 2: another player holds the pseudo. */
class PseudoExistEvent

/** register/ failed for any other reason. */
class RegisterErrorEvent
