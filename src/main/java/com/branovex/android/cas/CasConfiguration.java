package com.branovex.android.cas;

public class CasConfiguration {
    public static class Builder { public Builder(Object... a) {} }
}
