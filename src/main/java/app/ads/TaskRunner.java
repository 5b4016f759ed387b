/*
 * A Runnable that carries a payload and an extra object and, when run, performs one of four
 * actions chosen by kind; the two-argument constructor always selects the AtomicReference case.
 */
package app.ads;

import app.ads.l_2;
import app.ads.w_2;

import b4.dy1;
import b4.hh2;
import b4.ih2;
import b4.j8_2;
import b4.m8_2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import l4.e4_2;

public final class TaskRunner implements Runnable {

    public final int kind;

    public final Object payload;

    public final Object extra;

    public TaskRunner(Object payload, Object extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    public TaskRunner(e4_2 service, AtomicReference atomicReference) {
        this.kind = 3;
        this.extra = service;
        this.payload = atomicReference;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0: when services.m.b returns false for the target's a, d and e fields,
            // services.m.c runs on the current thread; otherwise a new l_2 for the target is
            // handed to the executor.
            case 0: {
                w_2 target = (w_2) this.payload;
                dy1 executor = (dy1) this.extra;
                Objects.requireNonNull(target);
                z2.s_2 services = z2.s_2.B;
                if (!services.m.b(target.a, target.d, target.e)) {
                    services.m.c(target.a, target.d, target.e);
                } else {
                    executor.execute(new l_2(target, 0));
                }
                return;
            }
            case 1: {
                m8_2 holder = (m8_2) this.payload;
                j8_2 listener = (j8_2) this.extra;
                int value;
                // Kind 1: holder.d is read under holder.c's lock, and listener.a is called only
                // after the lock is released.
                synchronized (holder.c) {
                    value = holder.d;
                }
                listener.a(value);
                return;
            }
            case 2: {
                hh2 source = (hh2) this.payload;
                String text = (String) this.extra;
                ih2 receiver = source.b;
                receiver.e0(text);
                return;
            }
            // Every kind other than 0, 1 and 2 lands here, so the payload must be an
            // AtomicReference. notify sits in finally so a thread waiting on that reference is
            // woken even if computing the value throws. It is called while holding the monitor, as
            // Object.notify requires.
            default: {
                synchronized (this.payload) {
                    try {
                        AtomicReference atomicReference = (AtomicReference) this.payload;
                        e4_2 service = (e4_2) this.extra;
                        atomicReference.set(service.q.w.n(service.q.c().k(), l4.j1_2.N));
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                }
                return;
            }
        }
    }
}
