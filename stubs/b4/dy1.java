// Stand-in for an ads SDK internal (renamed b4.dy1, an executor); only execute() TaskRunner calls.
package b4;

import java.util.concurrent.Executor;

public interface dy1 extends Executor {
}
