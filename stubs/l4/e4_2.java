// Stand-in for a measurement SDK internal (renamed l4.e4_2, a service); only the members TaskRunner calls.
package l4;

public class e4_2 {
    public Host q;

    public abstract static class Host {
        public Config w;

        public abstract Store c();
    }

    public interface Config {
        Object n(String appId, h1_2<?> flag);
    }

    public interface Store {
        String k();
    }
}
