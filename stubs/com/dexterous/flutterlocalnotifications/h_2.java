// Stand-in for the notification plugin's permission-request listener.
package com.dexterous.flutterlocalnotifications;

public interface h_2 {
    void O(boolean granted);

    void g0();
}
