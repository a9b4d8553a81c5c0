/*
 * Stand-in for Realm (io.realm), whose storage engine is native Android code that can't run here.
 * It keeps the objects of each class as rows in a JSON file, the one that the configuration names
 * in the app's files folder, with the schema version and each class's fields.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Realm> OPEN = new HashMap<>();

    private final File file;
    private final List<RealmChangeListener> listeners = new ArrayList<>();
    private long version;
    private JSONObject classes;
    /** Rises with each committed transaction, so that results know when to query again. */
    int revision;
    /** References that getDefaultInstance gave out and close has not given back. */
    private int references;

    private Realm(RealmConfiguration configuration) {
        file = configuration.file;
        try {
            if (file.exists()) {
                JSONObject stored = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                version = stored.getLong("version");
                classes = stored.getJSONObject("classes");
                if (version < configuration.schemaVersion) {
                    if (configuration.migration == null) {
                        // IllegalStateException here; Realm throws RealmMigrationNeededException
                        // when a migration is needed and none is set.
                        throw new IllegalStateException("Migration is required: " + file);
                    }
                    configuration.migration.migrate(new DynamicRealm(this), version, configuration.schemaVersion);
                    version = configuration.schemaVersion;
                }
            } else {
                version = configuration.schemaVersion;
                classes = new JSONObject();
            }
            save();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot open " + file, e);
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** One instance for each file, so that every caller sees the same rows and listeners. */
    public static Realm getDefaultInstance() {
        // One instance per file, shared by every thread, unlike Realm, whose instances belong to
        // the thread that opened them.
        synchronized (OPEN) {
            String path = defaultConfiguration.file.getAbsolutePath();
            Realm realm = OPEN.get(path);
            if (realm == null) {
                realm = new Realm(defaultConfiguration);
                OPEN.put(path, realm);
            }
            realm.references++;
            return realm;
        }
    }

    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        return new RealmResults<>(this, clazz);
    }

    public void addChangeListener(RealmChangeListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }

    /** Gives back a reference; after the last one the next getDefaultInstance reads the file anew. */
    public void close() {
        synchronized (OPEN) {
            if (--references == 0) {
                OPEN.remove(file.getAbsolutePath());
            }
        }
    }

    /**
     * Commits what the transaction writes and then tells the listeners; an exception leaves the
     * rows as they were and reaches the caller.
     */
    public void executeTransaction(Transaction transaction) {
        List<RealmChangeListener> toNotify;
        synchronized (this) {
            String before = classes.toString();
            boolean committed = false;
            try {
                transaction.execute(this);
                revision++;
                save();
                committed = true;
            } finally {
                if (!committed) {
                    classes = parse(before);
                }
            }
            toNotify = new ArrayList<>(listeners);
        }
        // Listeners run at once on the committing thread, before executeTransaction returns; Realm
        // delivers change notifications later through the thread's looper.
        for (RealmChangeListener listener : toNotify) {
            listener.onChange();
        }
    }

    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        try {
            createOrUpdateAllFromJson(clazz, new JSONArray(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Fills the fields by name; an item whose primary key is stored updates that row. */
    public synchronized <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        // There is no write-transaction check and no primary-key check here. Realm throws outside
        // a transaction and for a class without a primary key, where this code appends every item.
        // Rows written outside executeTransaction reach the file only with the next committed
        // transaction.
        try {
            JSONArray rows = table(clazz).getJSONArray("rows");
            List<Field> fields = fields(clazz);
            Field key = primaryKey(clazz);
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                JSONObject row = key == null ? null : find(rows, key.getName(), item.opt(key.getName()));
                if (row == null) {
                    row = new JSONObject();
                    for (Field field : fields) {
                        row.put(field.getName(), defaultValue(field.getType()));
                    }
                    rows.put(row);
                }
                for (Field field : fields) {
                    if (item.has(field.getName())) {
                        row.put(field.getName(), item.isNull(field.getName()) ? JSONObject.NULL : convert(item, field));
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The stored rows of a class, as objects in stored order. */
    synchronized <E extends RealmObject> List<E> objects(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        try {
            JSONArray rows = table(clazz.getSimpleName()).getJSONArray("rows");
            List<Field> fields = fields(clazz);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // New plain objects on each call, so they keep the values they were read with;
                // Realm's managed objects follow later writes.
                E object = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    if (row.has(field.getName()) && !row.isNull(field.getName())) {
                        field.set(object, read(row, field));
                    }
                }
                objects.add(object);
            }
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return objects;
    }

    /** Adds a field to a class and gives its existing rows the field's default value. */
    void addField(String className, String name, Class<?> type) {
        try {
            JSONObject table = table(className);
            table.getJSONObject("fields").put(name, type.getSimpleName());
            JSONArray rows = table.getJSONArray("rows");
            for (int i = 0; i < rows.length(); i++) {
                rows.getJSONObject(i).put(name, defaultValue(type));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject table(Class<?> clazz) throws JSONException {
        JSONObject table = table(clazz.getSimpleName());
        JSONObject stored = table.getJSONObject("fields");
        for (Field field : fields(clazz)) {
            if (!stored.has(field.getName())) {
                stored.put(field.getName(), field.getType().getSimpleName());
            }
        }
        return table;
    }

    private JSONObject table(String className) throws JSONException {
        JSONObject table = classes.optJSONObject(className);
        if (table == null) {
            table = new JSONObject().put("fields", new JSONObject()).put("rows", new JSONArray());
            classes.put(className, table);
        }
        return table;
    }

    private static JSONObject find(JSONArray rows, String name, Object key) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (key != null && String.valueOf(row.opt(name)).equals(String.valueOf(key))) {
                return row;
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        return type.isPrimitive() ? 0 : JSONObject.NULL;
    }

    private static Object convert(JSONObject item, Field field) throws JSONException {
        Class<?> type = field.getType();
        String name = field.getName();
        if (type == boolean.class || type == Boolean.class) {
            return item.getBoolean(name);
        } else if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return item.getDouble(name);
        } else if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            return item.getLong(name);
        }
        return item.getString(name);
    }

    private static Object read(JSONObject row, Field field) throws JSONException {
        Class<?> type = field.getType();
        String name = field.getName();
        if (type == int.class || type == Integer.class) {
            return row.getInt(name);
        } else if (type == long.class || type == Long.class) {
            return row.getLong(name);
        } else if (type == float.class || type == Float.class) {
            return (float) row.getDouble(name);
        } else if (type == double.class || type == Double.class) {
            return row.getDouble(name);
        } else if (type == boolean.class || type == Boolean.class) {
            return row.getBoolean(name);
        }
        return row.getString(name);
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void save() {
        try {
            file.getParentFile().mkdirs();
            File temp = new File(file.getPath() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(temp)) {
                String json = new JSONObject().put("version", version).put("classes", classes).toString();
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            if (!temp.renameTo(file)) {
                throw new IOException("Cannot write " + file);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
