package app.di.providers;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.SQLiteCopyOpenHelper;
import androidx.room.TransactionExecutor;
import androidx.room.migration.Migration;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.db.migration.MemoryMigrations;

import com.lanrilor.data.db.Database;

import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the Room Database by hand, following the same steps as Room's databaseBuilder().build().
 */
public final class DatabaseFactory implements Provider {
    public final DatabaseModule module;
    public final Provider<Context> contextProvider;

    @Override // javax.inject.Provider
    public Object get() {
        DatabaseModule databaseModule = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(databaseModule);
        Intrinsics.e(context, "context");
        Intrinsics.e(context, "context");
        RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
        Migration[] migrations = {MemoryMigrations.MEMORY_MIGRATION};
        HashSet hashSet = new HashSet();
        // The bound 1 matches the array length; adding a migration to the array needs this bound
        // raised or it is never visited.
        for (int i = 0; i < 1; i++) {
            Migration migration = migrations[i];
            hashSet.add(migration.a);
            hashSet.add(migration.b);
        }
        // Manual migrations are registered before auto migrations, so the check against the
        // container below sees them.
        migrationContainer.addMigrations(migrations);
        Executor executor = ArchTaskExecutor.b;
        FrameworkSQLiteOpenHelperFactory frameworkSQLiteOpenHelperFactory = new FrameworkSQLiteOpenHelperFactory();
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // Journal mode 3 turns on write-ahead logging (see below) and is chosen only when an
        // ActivityManager exists and the device is not low-RAM; otherwise 2. The same executor
        // serves queries and transactions.
        DatabaseConfiguration configuration = new DatabaseConfiguration(context, "db_rva_107", frameworkSQLiteOpenHelperFactory, migrationContainer, null, false, activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2, executor, executor, null, true, false, null, null, null, null, null, null);
        // The generated implementation is named after the database class with an "_Impl" suffix.
        String name = Database.class.getPackage().getName();
        // Example: com.lanrilor.data.db.Database becomes "Database", then "Database_Impl", loaded as
        // com.lanrilor.data.db.Database_Impl; a nested Outer.Inner would become Outer_Inner_Impl.
        String canonicalName = Database.class.getCanonicalName();
        if (!name.isEmpty()) {
            canonicalName = canonicalName.substring(name.length() + 1);
        }
        String implName = canonicalName.replace('.', '_') + "_Impl";
        Object instance;
        try {
            // Requires an accessible no-argument constructor; each reflective failure is rethrown
            // as a RuntimeException naming the class.
            instance = Class.forName(name.isEmpty() ? implName : name + "." + implName, true, Database.class.getClassLoader()).newInstance();
        } catch (ClassNotFoundException unused) {
            StringBuilder message = new StringBuilder("cannot find implementation for ");
            message.append(Database.class.getCanonicalName());
            message.append(". ");
            message.append(implName);
            message.append(" does not exist");
            throw new RuntimeException(message.toString());
        } catch (IllegalAccessException unused2) {
            StringBuilder message2 = new StringBuilder("Cannot access the constructor");
            message2.append(Database.class.getCanonicalName());
            throw new RuntimeException(message2.toString());
        } catch (InstantiationException unused3) {
            StringBuilder message3 = new StringBuilder("Failed to create an instance of ");
            message3.append(Database.class.getCanonicalName());
            throw new RuntimeException(message3.toString());
        }
        RoomDatabase roomDatabase = (RoomDatabase) instance;
        // The open helper is created from the configuration before any spec or converter checks
        // run.
        roomDatabase.d = roomDatabase.e(configuration);
        Set requiredAutoMigrationSpecs = roomDatabase.h();
        BitSet usedAutoMigrationSpecs = new BitSet();
        // Each spec the database requires must match one configured instance, searched from the
        // last; if none matches, construction fails.
        Iterator iterator = requiredAutoMigrationSpecs.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            int specIndex = -1;
            if (!hasNext) {
                break;
            }
            Class specClass = (Class) iterator.next();
            for (int i3 = configuration.f.size() - 1; i3 >= 0; i3--) {
                if (specClass.isAssignableFrom(configuration.f.get(i3).getClass())) {
                    usedAutoMigrationSpecs.set(i3);
                    specIndex = i3;
                    break;
                }
            }
            if (specIndex < 0) {
                throw new IllegalArgumentException(new StringBuilder("A required auto migration spec (")
                        .append(specClass.getCanonicalName()).append(") is missing in the database configuration.").toString());
            }
            roomDatabase.h.put(specClass, configuration.f.get(specIndex));
        }
        // Every configured spec must have been claimed above, so an extra spec also fails
        // construction.
        for (int i2 = configuration.f.size() - 1; i2 >= 0; i2--) {
            if (!usedAutoMigrationSpecs.get(i2)) {
                throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
            }
        }
        // An auto migration is added only when the container has no entry under the same key, so a
        // manually registered migration takes precedence.
        for (Migration autoMigration : roomDatabase.getAutoMigrations(roomDatabase.h)) {
            if (!Collections.unmodifiableMap(configuration.d.a).containsKey(autoMigration.a)) {
                configuration.d.addMigration(autoMigration);
            }
        }
        SQLiteCopyOpenHelper copyOpenHelper = roomDatabase.unwrapOpenHelper(SQLiteCopyOpenHelper.class, roomDatabase.d);
        if (copyOpenHelper != null) {
            copyOpenHelper.g = configuration;
        }
        if ((AutoClosingRoomOpenHelper) roomDatabase.unwrapOpenHelper(AutoClosingRoomOpenHelper.class, roomDatabase.d) != null) {
            Objects.requireNonNull(roomDatabase.e);
            throw null;
        }
        // Write-ahead logging is enabled only for journal mode 3, the non-low-RAM choice made
        // above.
        boolean writeAheadLogging = configuration.g == 3;
        roomDatabase.d.setWriteAheadLoggingEnabled(writeAheadLogging);
        roomDatabase.g = null;
        roomDatabase.b = configuration.h;
        roomDatabase.c_3 = new TransactionExecutor(configuration.i);
        roomDatabase.f = false;
        Map requiredTypeConverters = roomDatabase.i();
        BitSet usedTypeConverters = new BitSet();
        // Same rule as the specs: each required converter class must match a configured instance,
        // searched from the last, or construction throws.
        for (Map.Entry entry : (Set<Map.Entry>) requiredTypeConverters.entrySet()) {
            Class daoClass = (Class) entry.getKey();
            for (Class converterClass : (List<Class>) entry.getValue()) {
                int i2 = configuration.e.size() - 1;
                while (true) {
                    if (i2 < 0) {
                        i2 = -1;
                        break;
                    }
                    if (converterClass.isAssignableFrom(configuration.e.get(i2).getClass())) {
                        usedTypeConverters.set(i2);
                        break;
                    }
                    i2--;
                }
                if (i2 < 0) {
                    throw new IllegalArgumentException("A required type converter (" + converterClass + ") for "
                            + daoClass.getCanonicalName() + " is missing in the database configuration.");
                }
                roomDatabase.m_3.put(converterClass, configuration.e.get(i2));
            }
        }
        // Any configured converter not claimed by a DAO throws, so the configured list must match
        // the required set exactly.
        for (int i2 = configuration.e.size() - 1; i2 >= 0; i2--) {
            if (!usedTypeConverters.get(i2)) {
                Object converter = configuration.e.get(i2);
                throw new IllegalArgumentException("Unexpected type converter " + converter
                        + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
            }
        }
        Intrinsics.d(roomDatabase, "databaseBuilder(context,\u20261_2)\n            .build()");
        return (Database) roomDatabase;
    }

    public DatabaseFactory(DatabaseModule databaseModule, Provider<Context> provider) {
        this.module = databaseModule;
        this.contextProvider = provider;
    }
}
