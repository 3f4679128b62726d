/*
 * Holds 59 independent long counters in one object, each an AtomicLong starting at zero, so
 * several threads can update or read them without locking. There are no methods: callers reach the
 * fields directly and pick a counter by its field name, and nothing groups or indexes them.
 */
package app.counters;

import java.util.concurrent.atomic.AtomicLong;

/**
 * There is no constructor of its own, so each instance gets its own fresh counters, and counts are
 * shared only among code that holds the same instance.
 */
public final class AtomicCounters {

    /**
     * counter0 through counter58 are built the same way. Each is changed through AtomicLong
     * operations such as incrementAndGet or addAndGet, which are atomic per counter and wrap from
     * Long.MAX_VALUE to Long.MIN_VALUE on overflow rather than throw. Reading several counters one
     * after another gives no consistent snapshot across them, because each is atomic only on its
     * own.
     */
    public AtomicLong counter0 = new AtomicLong(0);
    public AtomicLong counter1 = new AtomicLong(0);
    public AtomicLong counter2 = new AtomicLong(0);
    public AtomicLong counter3 = new AtomicLong(0);
    public AtomicLong counter4 = new AtomicLong(0);
    public AtomicLong counter5 = new AtomicLong(0);
    public AtomicLong counter6 = new AtomicLong(0);
    public AtomicLong counter7 = new AtomicLong(0);
    public AtomicLong counter8 = new AtomicLong(0);
    public AtomicLong counter9 = new AtomicLong(0);
    public AtomicLong counter10 = new AtomicLong(0);
    public AtomicLong counter11 = new AtomicLong(0);
    public AtomicLong counter12 = new AtomicLong(0);
    public AtomicLong counter13 = new AtomicLong(0);
    public AtomicLong counter14 = new AtomicLong(0);
    public AtomicLong counter15 = new AtomicLong(0);
    public AtomicLong counter16 = new AtomicLong(0);
    public AtomicLong counter17 = new AtomicLong(0);
    public AtomicLong counter18 = new AtomicLong(0);
    public AtomicLong counter19 = new AtomicLong(0);
    public AtomicLong counter20 = new AtomicLong(0);
    public AtomicLong counter21 = new AtomicLong(0);
    public AtomicLong counter22 = new AtomicLong(0);
    public AtomicLong counter23 = new AtomicLong(0);
    public AtomicLong counter24 = new AtomicLong(0);
    public AtomicLong counter25 = new AtomicLong(0);
    public AtomicLong counter26 = new AtomicLong(0);
    public AtomicLong counter27 = new AtomicLong(0);
    public AtomicLong counter28 = new AtomicLong(0);
    public AtomicLong counter29 = new AtomicLong(0);
    public AtomicLong counter30 = new AtomicLong(0);
    public AtomicLong counter31 = new AtomicLong(0);
    public AtomicLong counter32 = new AtomicLong(0);
    public AtomicLong counter33 = new AtomicLong(0);
    public AtomicLong counter34 = new AtomicLong(0);
    public AtomicLong counter35 = new AtomicLong(0);
    public AtomicLong counter36 = new AtomicLong(0);
    public AtomicLong counter37 = new AtomicLong(0);
    public AtomicLong counter38 = new AtomicLong(0);
    public AtomicLong counter39 = new AtomicLong(0);
    public AtomicLong counter40 = new AtomicLong(0);
    public AtomicLong counter41 = new AtomicLong(0);
    public AtomicLong counter42 = new AtomicLong(0);
    public AtomicLong counter43 = new AtomicLong(0);
    public AtomicLong counter44 = new AtomicLong(0);
    public AtomicLong counter45 = new AtomicLong(0);
    public AtomicLong counter46 = new AtomicLong(0);
    public AtomicLong counter47 = new AtomicLong(0);
    public AtomicLong counter48 = new AtomicLong(0);
    public AtomicLong counter49 = new AtomicLong(0);
    public AtomicLong counter50 = new AtomicLong(0);
    public AtomicLong counter51 = new AtomicLong(0);
    public AtomicLong counter52 = new AtomicLong(0);
    public AtomicLong counter53 = new AtomicLong(0);
    public AtomicLong counter54 = new AtomicLong(0);
    public AtomicLong counter55 = new AtomicLong(0);
    public AtomicLong counter56 = new AtomicLong(0);
    public AtomicLong counter57 = new AtomicLong(0);
    public AtomicLong counter58 = new AtomicLong(0);
}
