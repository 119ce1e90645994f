/*
 * Maps SetRateEntity objects to rows of the SET_RATE_ENTITY SQLite table for greenDAO's
 * AbstractDao, which runs inserts, updates, loads and deletes through the hooks defined here.
 * createTable and dropTable issue the schema SQL. bindValues writes an entity's five fields into a
 * prepared statement at bind indexes 1 to 5. readKey and the two readEntity methods read the same
 * five columns back from a cursor, starting at a given offset. The column order in Properties, the
 * CREATE TABLE text, the bind indexes and the cursor offsets must stay in step; changing one alone
 * shifts every value by a column.
 */
package com.evvanor.chargeadmin.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvanor.chargeadmin.db.entity.SetRateEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SET_RATE_ENTITY".
 */
public class SetRateEntityDao extends AbstractDao<SetRateEntity, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "SET_RATE_ENTITY";

    /**
     * Properties of entity SetRateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. The cursor offsets use it directly and the
         * bind indexes use it plus one, so Id is read at offset + 0 and bound at index 1. Id is
         * the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id" );
        public final static Property Key = new Property(1, String.class, "key", false, "KEY" );
        /**
         * Type and both times are primitives, so the entity cannot hold null for them and the
         * table declares them NOT NULL; only Key's column may hold NULL besides _id.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE" );
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME" );
        public final static Property UpdateTime = new Property(4, long.class, "updateTime", false, "UPDATE_TIME" );
    }

    public SetRateEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SetRateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing on a database that already has the table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no id bound gets a fresh row
        // id from SQLite, which updateKeyAfterInsert then copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"SET_RATE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 4: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SET_RATE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SetRateEntity entity) {
        // Clears the previous entity's values first; without this, a null id or key would leave
        // the earlier row's value bound instead of NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so it goes in as NULL and SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUpdateTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SetRateEntity entity) {
        // Same binding as the DatabaseStatement overload, but for the raw Android SQLiteStatement;
        // the two bodies must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads column offset + 0, the _id column, and returns null for NULL. With offset 0 this
        // is column 0; with offset 5 it is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SetRateEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 4 in Properties order. Only id and key are
        // null-checked, because the other three columns are NOT NULL.
        SetRateEntity entity = new SetRateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.getInt(offset + 2), // type
            cursor.getLong(offset + 3), // createTime
            cursor.getLong(offset + 4) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SetRateEntity entity, int offset) {
        // Fills an existing entity instead of creating one, and overwrites every field, including
        // id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SetRateEntity entity, long rowId) {
        // Stores the SQLite row id as the entity's id, for example 42 for the row given id 42, so
        // later updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SetRateEntity entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SetRateEntity entity) {
        // Unlike getKey, this dereferences entity, so it requires a non-null argument.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update existing rows of this entity.
        return true;
    }

}
