/*
 * Builds and manages the SQLite database behind SoccerDatabase, which holds two tables, News and
 * Fixture. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates the
 * schema. It also hands the opened database to the base class. The configuration's factory then
 * builds the actual helper around that callback. createInvalidationTracker registers both tables
 * so that writes to them can be observed. clearAllTables empties both tables off the main thread.
 * newsDao and fixtureDao each lazily create one DAO, which every caller then shares.
 */
package com.ralrovia.livescore.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.ralrovia.livescore.database.daos.FixturesDao;
import com.ralrovia.livescore.database.daos.FixturesDao_Impl;
import com.ralrovia.livescore.database.daos.NewsDao;
import com.ralrovia.livescore.database.daos.NewsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class SoccerDatabase_Impl extends SoccerDatabase {
  /**
   * Set on the first newsDao() call; volatile so the unlocked read in newsDao() sees the instance
   * written inside the synchronized block.
   */
  private volatile NewsDao _newsDao;

  /**
   * Lazily created by fixtureDao() under the same double-checked scheme as _newsDao.
   */
  private volatile FixturesDao _fixturesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 1. RoomOpenHelper checks the two trailing strings
    // against the hash stored in room_master_table when the database opens, and refuses to open on
    // a mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only article_id is NOT NULL, and it is the primary key; every other column is nullable
        // TEXT. IF NOT EXISTS keeps a rerun from failing on an existing table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `News` (`article_id` TEXT NOT NULL, `status` TEXT, `title` TEXT, `slug` TEXT, `content` TEXT, `publish_date` TEXT, `timestamp` TEXT, `cdn_image` TEXT, PRIMARY KEY(`article_id`))");
        // fixture_id is the non-null primary key. All match data, including goals, shots and
        // cards, is stored as TEXT; isFavorite is the only INTEGER column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Fixture` (`school` TEXT, `fixture_id` TEXT NOT NULL, `timestamp` TEXT, `matchweek` TEXT, `game` TEXT, `team1_id` TEXT, `team2_id` TEXT, `team1_result` TEXT, `team2_result` TEXT, `venue` TEXT, `status` TEXT, `result` TEXT, `penalty_win` TEXT, `url` TEXT, `commentary_url` TEXT, `team1_logo` TEXT, `stats` TEXT, `team2_logo` TEXT, `team1_name` TEXT, `team2_name` TEXT, `team1_goals` TEXT, `team2_goals` TEXT, `team1_shots` TEXT, `team2_shots` TEXT, `team1_shots_ongoal` TEXT, `team2_shots_ongoal` TEXT, `team1_fouls` TEXT, `team2_fouls` TEXT, `team1_corners` TEXT, `team2_corners` TEXT, `team1_offsides` TEXT, `team2_offsides` TEXT, `team1_possessiontime` TEXT, `team2_possessiontime` TEXT, `team1_yc` TEXT, `team2_yc` TEXT, `team1_rc` TEXT, `team2_rc` TEXT, `team1_saves` TEXT, `team2_saves` TEXT, `isFavorite` INTEGER, `channels` TEXT, PRIMARY KEY(`fixture_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row at this fixed id, overwriting any older hash. The value
        // must equal the first string passed to RoomOpenHelper, or opening the database fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"75fd8e92edc30a09033535bed21e6b7c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables. room_master_table is left in place, and the next
        // createAllTables overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `News`");
        _db.execSQL("DROP TABLE IF EXISTS `Fixture`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered. Otherwise each registered callback
        // runs in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Publishes the database on the base class first, so invalidation tracking and user
        // callbacks run against an already usable instance.
        mDatabase = _db;
        // Sets up change tracking for the tables named in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what is on disk. Each
        // Column takes a name, a type, a notNull flag and a primary key position. For example,
        // ("article_id", "TEXT", true, 1) is a NOT NULL column in first place of the key, while 0
        // marks a column outside the key.
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(8);
        _columnsNews.put("article_id", new TableInfo.Column("article_id", "TEXT", true, 1));
        _columnsNews.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsNews.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNews.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsNews.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsNews.put("publish_date", new TableInfo.Column("publish_date", "TEXT", false, 0));
        _columnsNews.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
        _columnsNews.put("cdn_image", new TableInfo.Column("cdn_image", "TEXT", false, 0));
        // Both sets are empty, so the expected News table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("News", _columnsNews, _foreignKeysNews, _indicesNews);
        // Reads the live schema of News. Any difference in a column's name, type, nullability or
        // key position makes equals fail, and the exception below carries both descriptions.
        final TableInfo _existingNews = TableInfo.read(_db, "News");
        if (! _infoNews.equals(_existingNews)) {
          throw new IllegalStateException("Migration didn't properly handle News(com.ralrovia.livescore.models.News).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        // Capacity 42 matches the 42 columns put below, so the map never needs to grow.
        final HashMap<String, TableInfo.Column> _columnsFixture = new HashMap<String, TableInfo.Column>(42);
        _columnsFixture.put("school", new TableInfo.Column("school", "TEXT", false, 0));
        _columnsFixture.put("fixture_id", new TableInfo.Column("fixture_id", "TEXT", true, 1));
        _columnsFixture.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));
        _columnsFixture.put("matchweek", new TableInfo.Column("matchweek", "TEXT", false, 0));
        _columnsFixture.put("game", new TableInfo.Column("game", "TEXT", false, 0));
        _columnsFixture.put("team1_id", new TableInfo.Column("team1_id", "TEXT", false, 0));
        _columnsFixture.put("team2_id", new TableInfo.Column("team2_id", "TEXT", false, 0));
        _columnsFixture.put("team1_result", new TableInfo.Column("team1_result", "TEXT", false, 0));
        _columnsFixture.put("team2_result", new TableInfo.Column("team2_result", "TEXT", false, 0));
        _columnsFixture.put("venue", new TableInfo.Column("venue", "TEXT", false, 0));
        _columnsFixture.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsFixture.put("result", new TableInfo.Column("result", "TEXT", false, 0));
        _columnsFixture.put("penalty_win", new TableInfo.Column("penalty_win", "TEXT", false, 0));
        _columnsFixture.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsFixture.put("commentary_url", new TableInfo.Column("commentary_url", "TEXT", false, 0));
        _columnsFixture.put("team1_logo", new TableInfo.Column("team1_logo", "TEXT", false, 0));
        _columnsFixture.put("stats", new TableInfo.Column("stats", "TEXT", false, 0));
        _columnsFixture.put("team2_logo", new TableInfo.Column("team2_logo", "TEXT", false, 0));
        _columnsFixture.put("team1_name", new TableInfo.Column("team1_name", "TEXT", false, 0));
        _columnsFixture.put("team2_name", new TableInfo.Column("team2_name", "TEXT", false, 0));
        _columnsFixture.put("team1_goals", new TableInfo.Column("team1_goals", "TEXT", false, 0));
        _columnsFixture.put("team2_goals", new TableInfo.Column("team2_goals", "TEXT", false, 0));
        _columnsFixture.put("team1_shots", new TableInfo.Column("team1_shots", "TEXT", false, 0));
        _columnsFixture.put("team2_shots", new TableInfo.Column("team2_shots", "TEXT", false, 0));
        _columnsFixture.put("team1_shots_ongoal", new TableInfo.Column("team1_shots_ongoal", "TEXT", false, 0));
        _columnsFixture.put("team2_shots_ongoal", new TableInfo.Column("team2_shots_ongoal", "TEXT", false, 0));
        _columnsFixture.put("team1_fouls", new TableInfo.Column("team1_fouls", "TEXT", false, 0));
        _columnsFixture.put("team2_fouls", new TableInfo.Column("team2_fouls", "TEXT", false, 0));
        _columnsFixture.put("team1_corners", new TableInfo.Column("team1_corners", "TEXT", false, 0));
        _columnsFixture.put("team2_corners", new TableInfo.Column("team2_corners", "TEXT", false, 0));
        _columnsFixture.put("team1_offsides", new TableInfo.Column("team1_offsides", "TEXT", false, 0));
        _columnsFixture.put("team2_offsides", new TableInfo.Column("team2_offsides", "TEXT", false, 0));
        _columnsFixture.put("team1_possessiontime", new TableInfo.Column("team1_possessiontime", "TEXT", false, 0));
        _columnsFixture.put("team2_possessiontime", new TableInfo.Column("team2_possessiontime", "TEXT", false, 0));
        _columnsFixture.put("team1_yc", new TableInfo.Column("team1_yc", "TEXT", false, 0));
        _columnsFixture.put("team2_yc", new TableInfo.Column("team2_yc", "TEXT", false, 0));
        _columnsFixture.put("team1_rc", new TableInfo.Column("team1_rc", "TEXT", false, 0));
        _columnsFixture.put("team2_rc", new TableInfo.Column("team2_rc", "TEXT", false, 0));
        _columnsFixture.put("team1_saves", new TableInfo.Column("team1_saves", "TEXT", false, 0));
        _columnsFixture.put("team2_saves", new TableInfo.Column("team2_saves", "TEXT", false, 0));
        // isFavorite is declared INTEGER, so changing its type on either side breaks the equality
        // check below.
        _columnsFixture.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", false, 0));
        _columnsFixture.put("channels", new TableInfo.Column("channels", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFixture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFixture = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFixture = new TableInfo("Fixture", _columnsFixture, _foreignKeysFixture, _indicesFixture);
        // Same check as for News. A missing, extra or retyped column in the on-disk Fixture table
        // throws IllegalStateException and stops the open.
        final TableInfo _existingFixture = TableInfo.read(_db, "Fixture");
        if (! _infoFixture.equals(_existingFixture)) {
          throw new IllegalStateException("Migration didn't properly handle Fixture(com.ralrovia.livescore.models.Fixture).\n"
                  + " Expected:\n" + _infoFixture + "\n"
                  + " Found:\n" + _existingFixture);
        }
      }
    }, "75fd8e92edc30a09033535bed21e6b7c", "cb299755fb86ba532ac104439532ee75");
    // Uses the configured database name. SupportSQLiteOpenHelper treats a null name as an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory picks the concrete SQLite implementation. Because the callback is the
    // RoomOpenHelper above, every create, upgrade and open goes through the delegate.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables built in createAllTables; writes to them notify registered
    // observers.
    return new InvalidationTracker(this, "News","Fixture");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or neither changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `News`");
      _db.execSQL("DELETE FROM `Fixture`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. The checkpoint then folds the
      // write-ahead log into the main file, and the returned cursor is closed right away.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If an enclosing transaction is still open, it is
      // skipped and the freed space stays in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NewsDao newsDao() {
    // Fast path with no lock. Inside the lock the null check repeats, so two racing threads still
    // create only one NewsDao_Impl.
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  @Override
  public FixturesDao fixtureDao() {
    // Same double-checked creation as newsDao, guarding a single FixturesDao_Impl with the same
    // lock on this.
    if (_fixturesDao != null) {
      return _fixturesDao;
    } else {
      synchronized(this) {
        if(_fixturesDao == null) {
          _fixturesDao = new FixturesDao_Impl(this);
        }
        return _fixturesDao;
      }
    }
  }
}
