// Stand-in for the Realm database's configuration (file name, schema version, flags), built with RealmConfiguration.Builder.
package io.realm;

public class RealmConfiguration {
    public final String fileName;
    public final long schemaVersion;
    public final boolean allowWritesOnUiThread, allowQueriesOnUiThread;

    RealmConfiguration(Builder b) {
        fileName = b.fileName;
        schemaVersion = b.version;
        allowWritesOnUiThread = b.allowWritesOnUiThread;
        allowQueriesOnUiThread = b.allowQueriesOnUiThread;
    }

    public static class Builder {
        String fileName = "default.realm";
        long version;
        boolean allowWritesOnUiThread, allowQueriesOnUiThread;

        /**
         * Any value is accepted here, unlike Realm, which throws IllegalArgumentException for a
         * negative schema version.
         */
        public Builder schemaVersion(long schemaVersion) { version = schemaVersion; return this; }

        public Builder name(String name) { fileName = name; return this; }

        public Builder allowWritesOnUiThread(boolean allow) { allowWritesOnUiThread = allow; return this; }

        public Builder allowQueriesOnUiThread(boolean allow) { allowQueriesOnUiThread = allow; return this; }

        public RealmConfiguration build() { return new RealmConfiguration(this); }
    }
}
