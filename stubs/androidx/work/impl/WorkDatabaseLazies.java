// Stands in for the lazy DAO getters that R8 moved out of WorkManager's WorkDatabase_Impl (the
// work-runtime on the class path has no such static members), called by the app's merged
// dispatchers: each hands back one of the database's DAOs.
package androidx.work.impl;

public final class WorkDatabaseLazies {
    public static Object h(WorkDatabase_Impl database) {
        return database.workSpecDao();
    }

    public static Object f(WorkDatabase_Impl database) {
        return database.dependencyDao();
    }

    public static Object i(WorkDatabase_Impl database) {
        return database.workTagDao();
    }
}
