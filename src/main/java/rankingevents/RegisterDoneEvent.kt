package rankingevents

/**
 * Posted once the register dialog shows its welcome, so the screens showing the player refresh.
 */
class RegisterDoneEvent
