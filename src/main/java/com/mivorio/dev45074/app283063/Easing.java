package com.mivorio.dev45074.app283063;

public final class Easing {
    // Cubic ease-out from 0 to c over duration d, evaluated at time t
    public static float easeOut(float t, float c, float d)
    {
        // Example: t=250, d=500, c=100 gives t=-0.5, so 100*(1-0.125)=87.5.
        t/=d;
        t-=1.0f;
        float t2 = t*t;
        float t3 = t2*t;

        return c*(t3 + 1.0f);
    }

}
