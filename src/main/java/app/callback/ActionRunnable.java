/*
 * Runs execute on its target as a Job; a non-Job target fails with ClassCastException when run.
 */
package app.callback;

import tasks.Job;

public final class ActionRunnable implements Runnable {
    public final Object target;

    // the int argument is not used
    public ActionRunnable(Object target, int variant) {
        this.target = target;
    }

    @Override
    public final void run() {
        ((Job) this.target).execute();
    }
}
