// Stand-in for the obfuscated type of DispatchTask's scheduling callback: told null once an event
// is stored, or the error that stopped it.
package com.google.gson.internal;

public interface b_2 {
    void onSchedule(Exception error);
}
