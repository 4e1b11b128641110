// Stand-in for the database library's configuration (file name, schema version, flags), built with a0.a.
package h.b;

public class a0 {
    public final String fileName;
    public final long schemaVersion;
    public final boolean flagA, flagB;

    a0(a b) {
        fileName = b.fileName;
        schemaVersion = b.version;
        flagA = b.flagA;
        flagB = b.flagB;
    }

    /** Builder: a(long) schema version, a(String) file name, a(boolean)/b(boolean) flags, a() builds. */
    public static class a {
        String fileName = "default.realm";
        long version;
        boolean flagA, flagB;

        public a a(long schemaVersion) { version = schemaVersion; return this; }

        public a a(String name) { fileName = name; return this; }

        public a a(boolean flag) { flagA = flag; return this; }

        public a b(boolean flag) { flagB = flag; return this; }

        public a0 a() { return new a0(this); }
    }
}
