package packevents

/**
 * Posted on the main thread once a pack or an extension is bought.
 */
class UnlockPackEvent
