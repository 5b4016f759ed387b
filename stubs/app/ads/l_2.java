// Stand-in for an ads SDK internal (renamed app.ads.l_2, a task); only the constructor and run() TaskRunner uses. It does nothing.
package app.ads;

public final class l_2 implements Runnable {
    public l_2(w_2 target, int kind) {
    }

    @Override
    public void run() {
    }
}
