package events

/**
 * Posted when every cell of the grid equals the solution.
 */
class PuzzleSolvedEvent
