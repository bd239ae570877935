// Stand-in for the obfuscated type of DispatchTask's unused scheduling-callback parameter.
package com.google.gson.internal;

public final class b_2 {
}
