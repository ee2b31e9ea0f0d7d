// Stand-in for the Pollfish SDK's internal "queue is empty" listener that com.pollfish.a.b notifies.
package com.pollfish.interfaces.a;

public interface e {
    void a();
}
