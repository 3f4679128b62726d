package com.razorpay;

/*
 * Stand-in for com.razorpay.x_2 (an R8-renamed class of the Razorpay SDK, which no registry serves).
 * The app uses it only as the holder of its squad lists (FootBallFanApp.paymentHelper): the season
 * squads in c, the team squads in b and the fixture squads in d; kind is the constructor's int.
 */
public class x_2 {
    public final int a;
    public Object b;
    public Object c;
    public Object d;

    public x_2(int kind) {
        this.a = kind;
    }

    public x_2(Object seasonSquads, int kind, Object teamSquads, Object fixtureSquads) {
        this.c = seasonSquads;
        this.a = kind;
        this.b = teamSquads;
        this.d = fixtureSquads;
    }
}
