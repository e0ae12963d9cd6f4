// Stand-in for Google Fit data types (play-services-fitness is not served here): a name and the
// OAuth scopes that read and write it.
package com.google.android.gms.fitness.data;

import com.google.android.gms.common.Scopes;

public final class DataType {
    public static final DataType TYPE_ACTIVITY_SEGMENT =
            new DataType("com.google.activity.segment", Scopes.FITNESS_ACTIVITY_READ, Scopes.FITNESS_ACTIVITY_READ_WRITE);
    public static final DataType AGGREGATE_ACTIVITY_SUMMARY =
            new DataType("com.google.activity.summary", Scopes.FITNESS_ACTIVITY_READ, Scopes.FITNESS_ACTIVITY_READ_WRITE);

    private final String name;
    private final String readScope;
    private final String writeScope;

    private DataType(String name, String readScope, String writeScope) {
        this.name = name;
        this.readScope = readScope;
        this.writeScope = writeScope;
    }

    public String getReadScope() {
        return readScope;
    }

    public String getWriteScope() {
        return writeScope;
    }
}
