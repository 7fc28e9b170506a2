/*
 * Stores and reads Fixture rows in a SQLite table through Room's RoomDatabase. On write, each
 * Fixture is flattened into 42 columns; on read, it is rebuilt from a cursor. Inserts go through
 * one shared insertion adapter built in the constructor, which binds each getter to a positional
 * parameter, and every write runs inside its own transaction on __db. Reads look up every column
 * index by name, then call the 42-argument Fixture constructor in the same order the adapter
 * writes columns. The nullable Boolean favourite flag is stored as an integer and the channel list
 * as a string through the shared Converters instance, so the write and read mappings must stay in
 * step.
 */
package com.ralrovia.livescore.database.daos;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.ralrovia.livescore.database.Converters;
import com.ralrovia.livescore.models.Channel;
import com.ralrovia.livescore.models.Fixture;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements FixturesDao over a single RoomDatabase; the instance keeps only reusable statements
 * and a converter, and any other resource a method needs is acquired and released within that
 * call.
 */
public class FixturesDao_Impl implements FixturesDao {
  /**
   * Database that every statement and query runs against; it also supplies the transaction calls
   * and the invalidation tracker behind the observable list.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT OR REPLACE writer for Fixture, shared by insert and insertAll so both bind
   * columns identically.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFixture;

  /**
   * One Converters instance turns the channel list into a column string on write and parses it
   * back on read; changing one direction without the other breaks round trips of the channels
   * column.
   */
  private final Converters __converters = new Converters();

  /**
   * Pooled DELETE statement for removeFromFavorites; every acquire must be paired with a release
   * so the compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveFromFavorites;

  /**
   * Builds the insertion adapter and the delete statement once per DAO, so every call reuses the
   * same SQL text and binding code.
   */
  public FixturesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter runs createQuery's SQL with bind applied to each entity passed to insert,
    // reusing one compiled statement across the whole batch.
    this.__insertionAdapterOfFixture = new EntityInsertionAdapter<Fixture>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that collides with an existing one on the primary key or a
        // unique constraint deletes the old row and inserts the new one, so re-inserting a fixture
        // overwrites all 42 columns, isFavorite included. The order of this column list fixes
        // parameter positions 1 to 42 used by bind below.
        return "INSERT OR REPLACE INTO `Fixture`(`school`,`fixture_id`,`timestamp`,`matchweek`,`game`,`team1_id`,`team2_id`,`team1_result`,`team2_result`,`venue`,`status`,`result`,`penalty_win`,`url`,`commentary_url`,`team1_logo`,`stats`,`team2_logo`,`team1_name`,`team2_name`,`team1_goals`,`team2_goals`,`team1_shots`,`team2_shots`,`team1_shots_ongoal`,`team2_shots_ongoal`,`team1_fouls`,`team2_fouls`,`team1_corners`,`team2_corners`,`team1_offsides`,`team2_offsides`,`team1_possessiontime`,`team2_possessiontime`,`team1_yc`,`team2_yc`,`team1_rc`,`team2_rc`,`team1_saves`,`team2_saves`,`isFavorite`,`channels`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each getter to its 1-based position in the column list above. Adding a column means
      // adding it to the query, giving it the next index here, and reading it back in both read
      // paths and the Fixture constructor call.
      @Override
      public void bind(SupportSQLiteStatement stmt, Fixture value) {
        // Each nullable field is routed to bindNull instead of being passed to bindString, so a
        // missing value is stored as SQL NULL.
        if (value.getSchool() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSchool());
        }
        if (value.getFixture_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFixture_id());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTimestamp());
        }
        if (value.getMatchweek() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMatchweek());
        }
        if (value.getGame() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGame());
        }
        if (value.getTeam1_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTeam1_id());
        }
        if (value.getTeam2_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTeam2_id());
        }
        if (value.getTeam1_result() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTeam1_result());
        }
        if (value.getTeam2_result() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTeam2_result());
        }
        if (value.getVenue() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVenue());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        if (value.getResult() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getResult());
        }
        if (value.getPenalty_win() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPenalty_win());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrl());
        }
        if (value.getCommentary_url() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCommentary_url());
        }
        if (value.getTeam1_logo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTeam1_logo());
        }
        if (value.getStats() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStats());
        }
        if (value.getTeam2_logo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTeam2_logo());
        }
        if (value.getTeam1_name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTeam1_name());
        }
        if (value.getTeam2_name() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTeam2_name());
        }
        if (value.getTeam1_goals() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTeam1_goals());
        }
        if (value.getTeam2_goals() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTeam2_goals());
        }
        if (value.getTeam1_shots() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTeam1_shots());
        }
        if (value.getTeam2_shots() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTeam2_shots());
        }
        if (value.getTeam1_shots_ongoal() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTeam1_shots_ongoal());
        }
        if (value.getTeam2_shots_ongoal() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTeam2_shots_ongoal());
        }
        if (value.getTeam1_fouls() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTeam1_fouls());
        }
        if (value.getTeam2_fouls() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTeam2_fouls());
        }
        if (value.getTeam1_corners() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getTeam1_corners());
        }
        if (value.getTeam2_corners() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getTeam2_corners());
        }
        if (value.getTeam1_offsides() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getTeam1_offsides());
        }
        if (value.getTeam2_offsides() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getTeam2_offsides());
        }
        if (value.getTeam1_possessiontime() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTeam1_possessiontime());
        }
        if (value.getTeam2_possessiontime() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getTeam2_possessiontime());
        }
        if (value.getTeam1_yc() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getTeam1_yc());
        }
        if (value.getTeam2_yc() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getTeam2_yc());
        }
        if (value.getTeam1_rc() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getTeam1_rc());
        }
        if (value.getTeam2_rc() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getTeam2_rc());
        }
        if (value.getTeam1_saves() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTeam1_saves());
        }
        if (value.getTeam2_saves() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getTeam2_saves());
        }
        // The Boolean flag maps three ways: true binds 1, false binds 0, and null binds NULL, so
        // an unknown favourite state survives the round trip instead of collapsing to false.
        final Integer _tmp;
        if (value.isFavorite() == null) {
          _tmp = null;
        } else {
          _tmp = value.isFavorite() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp);
        }
        // The channel list is turned into one string by the converter; if the converter yields
        // null, column 42 is stored as NULL, and the read side hands that null back to the same
        // converter.
        final String _tmp_1 = __converters.fromObject(value.getChannels());
        if (_tmp_1 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_1);
        }
      }
    };
    // Shared delete statement whose single placeholder is the fixture id.
    this.__preparedStmtOfRemoveFromFavorites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the whole fixture row, not just its favourite flag, so afterwards every stored
        // stat for that id is gone and getFixture for it returns null.
        final String _query = "DELETE FROM fixture WHERE fixture_id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes all given fixtures in one transaction: either every row is committed, or, if any bind
   * or insert throws, endTransaction runs without the success mark and the batch is rolled back.
   * An empty array still opens and commits an empty transaction.
   */
  @Override
  public void insert(Fixture... fixture) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFixture.insert(fixture);
      // Must come after the insert and before endTransaction; if it is skipped, endTransaction
      // discards the inserted rows.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, even when the insert throws and the
      // exception propagates to the caller.
      __db.endTransaction();
    }
  }

  /**
   * Same transaction rules as insert, for a list. Rows are written in list order, so if two
   * elements share a key, the later one replaces the earlier under OR REPLACE; for example, two
   * fixtures with the same id leave only the second stored.
   */
  @Override
  public void insertAll(List<? extends Fixture> fixtures) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFixture.insert(fixtures);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose fixture_id equals the argument, inside a transaction. An id with no
   * matching row deletes nothing and raises no error.
   */
  @Override
  public void removeFromFavorites(String fixtureId) {
    // Acquired before the transaction and released last in finally, which returns the statement to
    // its shared slot for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFromFavorites.acquire();
    __db.beginTransaction();
    try {
      // A null id is bound as NULL, and since fixture_id = NULL is never true in SQL, a null
      // argument deletes nothing.
      if (fixtureId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, fixtureId);
      }
      // executeUpdateDelete returns the number of rows removed, but the count is not used here, so
      // callers cannot tell whether a row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released, and both happen whether or not
      // the delete threw.
      __db.endTransaction();
      __preparedStmtOfRemoveFromFavorites.release(_stmt);
    }
  }

  /**
   * Returns an observable list built from every row of the fixture table, recomputed whenever that
   * table changes.
   */
  @Override
  public LiveData<List<Fixture>> getFavoriteFixtures() {
    // ORDER BY compares the stored timestamp values as SQLite holds them; in ascending order, rows
    // with a NULL timestamp come first.
    final String _sql = "SELECT * FROM fixture ORDER BY timestamp ASC";
    // The query has no placeholders, hence 0 arguments; this one statement object is reused for
    // every recompute and is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on a background executor when the LiveData becomes active or
    // is invalidated, and publishes the returned list to observers.
    return new ComputableLiveData<List<Fixture>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Fixture> compute() {
        // The observer is created and registered only on the first compute, so later recomputes do
        // not add more observers.
        if (_observer == null) {
          // Watches the fixture table; inserts, replaces and deletes through this database mark it
          // changed.
          _observer = new InvalidationTracker.Observer("fixture") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate makes the LiveData rerun compute, so observers receive a fresh list
              // after each write to the table.
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this LiveData alive; the _observer
          // field holds the strong reference for as long as this object exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor covers all rows of the query and is closed in finally even if mapping a row
        // throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved by name once, before the loop, not per row;
          // getColumnIndexOrThrow throws if any of the 42 columns is missing, so the whole read
          // fails rather than returning partial fixtures.
          final int _cursorIndexOfSchool = _cursor.getColumnIndexOrThrow("school");
          final int _cursorIndexOfFixtureId = _cursor.getColumnIndexOrThrow("fixture_id");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfMatchweek = _cursor.getColumnIndexOrThrow("matchweek");
          final int _cursorIndexOfGame = _cursor.getColumnIndexOrThrow("game");
          final int _cursorIndexOfTeam1Id = _cursor.getColumnIndexOrThrow("team1_id");
          final int _cursorIndexOfTeam2Id = _cursor.getColumnIndexOrThrow("team2_id");
          final int _cursorIndexOfTeam1Result = _cursor.getColumnIndexOrThrow("team1_result");
          final int _cursorIndexOfTeam2Result = _cursor.getColumnIndexOrThrow("team2_result");
          final int _cursorIndexOfVenue = _cursor.getColumnIndexOrThrow("venue");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
          final int _cursorIndexOfPenaltyWin = _cursor.getColumnIndexOrThrow("penalty_win");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfCommentaryUrl = _cursor.getColumnIndexOrThrow("commentary_url");
          final int _cursorIndexOfTeam1Logo = _cursor.getColumnIndexOrThrow("team1_logo");
          final int _cursorIndexOfStats = _cursor.getColumnIndexOrThrow("stats");
          final int _cursorIndexOfTeam2Logo = _cursor.getColumnIndexOrThrow("team2_logo");
          final int _cursorIndexOfTeam1Name = _cursor.getColumnIndexOrThrow("team1_name");
          final int _cursorIndexOfTeam2Name = _cursor.getColumnIndexOrThrow("team2_name");
          final int _cursorIndexOfTeam1Goals = _cursor.getColumnIndexOrThrow("team1_goals");
          final int _cursorIndexOfTeam2Goals = _cursor.getColumnIndexOrThrow("team2_goals");
          final int _cursorIndexOfTeam1Shots = _cursor.getColumnIndexOrThrow("team1_shots");
          final int _cursorIndexOfTeam2Shots = _cursor.getColumnIndexOrThrow("team2_shots");
          final int _cursorIndexOfTeam1ShotsOngoal = _cursor.getColumnIndexOrThrow("team1_shots_ongoal");
          final int _cursorIndexOfTeam2ShotsOngoal = _cursor.getColumnIndexOrThrow("team2_shots_ongoal");
          final int _cursorIndexOfTeam1Fouls = _cursor.getColumnIndexOrThrow("team1_fouls");
          final int _cursorIndexOfTeam2Fouls = _cursor.getColumnIndexOrThrow("team2_fouls");
          final int _cursorIndexOfTeam1Corners = _cursor.getColumnIndexOrThrow("team1_corners");
          final int _cursorIndexOfTeam2Corners = _cursor.getColumnIndexOrThrow("team2_corners");
          final int _cursorIndexOfTeam1Offsides = _cursor.getColumnIndexOrThrow("team1_offsides");
          final int _cursorIndexOfTeam2Offsides = _cursor.getColumnIndexOrThrow("team2_offsides");
          final int _cursorIndexOfTeam1Possessiontime = _cursor.getColumnIndexOrThrow("team1_possessiontime");
          final int _cursorIndexOfTeam2Possessiontime = _cursor.getColumnIndexOrThrow("team2_possessiontime");
          final int _cursorIndexOfTeam1Yc = _cursor.getColumnIndexOrThrow("team1_yc");
          final int _cursorIndexOfTeam2Yc = _cursor.getColumnIndexOrThrow("team2_yc");
          final int _cursorIndexOfTeam1Rc = _cursor.getColumnIndexOrThrow("team1_rc");
          final int _cursorIndexOfTeam2Rc = _cursor.getColumnIndexOrThrow("team2_rc");
          final int _cursorIndexOfTeam1Saves = _cursor.getColumnIndexOrThrow("team1_saves");
          final int _cursorIndexOfTeam2Saves = _cursor.getColumnIndexOrThrow("team2_saves");
          final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
          final int _cursorIndexOfChannels = _cursor.getColumnIndexOrThrow("channels");
          // Initial capacity is the row count; an empty table yields an empty list, never null.
          final List<Fixture> _result = new ArrayList<Fixture>(_cursor.getCount());
          // Each row becomes one Fixture, appended in cursor order, so the list keeps the query's
          // timestamp ordering.
          while(_cursor.moveToNext()) {
            final Fixture _item;
            final String _tmpSchool;
            _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
            final String _tmpFixture_id;
            _tmpFixture_id = _cursor.getString(_cursorIndexOfFixtureId);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            final String _tmpMatchweek;
            _tmpMatchweek = _cursor.getString(_cursorIndexOfMatchweek);
            final String _tmpGame;
            _tmpGame = _cursor.getString(_cursorIndexOfGame);
            final String _tmpTeam1_id;
            _tmpTeam1_id = _cursor.getString(_cursorIndexOfTeam1Id);
            final String _tmpTeam2_id;
            _tmpTeam2_id = _cursor.getString(_cursorIndexOfTeam2Id);
            final String _tmpTeam1_result;
            _tmpTeam1_result = _cursor.getString(_cursorIndexOfTeam1Result);
            final String _tmpTeam2_result;
            _tmpTeam2_result = _cursor.getString(_cursorIndexOfTeam2Result);
            final String _tmpVenue;
            _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpResult;
            _tmpResult = _cursor.getString(_cursorIndexOfResult);
            final String _tmpPenalty_win;
            _tmpPenalty_win = _cursor.getString(_cursorIndexOfPenaltyWin);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpCommentary_url;
            _tmpCommentary_url = _cursor.getString(_cursorIndexOfCommentaryUrl);
            final String _tmpTeam1_logo;
            _tmpTeam1_logo = _cursor.getString(_cursorIndexOfTeam1Logo);
            final String _tmpStats;
            _tmpStats = _cursor.getString(_cursorIndexOfStats);
            final String _tmpTeam2_logo;
            _tmpTeam2_logo = _cursor.getString(_cursorIndexOfTeam2Logo);
            final String _tmpTeam1_name;
            _tmpTeam1_name = _cursor.getString(_cursorIndexOfTeam1Name);
            final String _tmpTeam2_name;
            _tmpTeam2_name = _cursor.getString(_cursorIndexOfTeam2Name);
            final String _tmpTeam1_goals;
            _tmpTeam1_goals = _cursor.getString(_cursorIndexOfTeam1Goals);
            final String _tmpTeam2_goals;
            _tmpTeam2_goals = _cursor.getString(_cursorIndexOfTeam2Goals);
            final String _tmpTeam1_shots;
            _tmpTeam1_shots = _cursor.getString(_cursorIndexOfTeam1Shots);
            final String _tmpTeam2_shots;
            _tmpTeam2_shots = _cursor.getString(_cursorIndexOfTeam2Shots);
            final String _tmpTeam1_shots_ongoal;
            _tmpTeam1_shots_ongoal = _cursor.getString(_cursorIndexOfTeam1ShotsOngoal);
            final String _tmpTeam2_shots_ongoal;
            _tmpTeam2_shots_ongoal = _cursor.getString(_cursorIndexOfTeam2ShotsOngoal);
            final String _tmpTeam1_fouls;
            _tmpTeam1_fouls = _cursor.getString(_cursorIndexOfTeam1Fouls);
            final String _tmpTeam2_fouls;
            _tmpTeam2_fouls = _cursor.getString(_cursorIndexOfTeam2Fouls);
            final String _tmpTeam1_corners;
            _tmpTeam1_corners = _cursor.getString(_cursorIndexOfTeam1Corners);
            final String _tmpTeam2_corners;
            _tmpTeam2_corners = _cursor.getString(_cursorIndexOfTeam2Corners);
            final String _tmpTeam1_offsides;
            _tmpTeam1_offsides = _cursor.getString(_cursorIndexOfTeam1Offsides);
            final String _tmpTeam2_offsides;
            _tmpTeam2_offsides = _cursor.getString(_cursorIndexOfTeam2Offsides);
            final String _tmpTeam1_possessiontime;
            _tmpTeam1_possessiontime = _cursor.getString(_cursorIndexOfTeam1Possessiontime);
            final String _tmpTeam2_possessiontime;
            _tmpTeam2_possessiontime = _cursor.getString(_cursorIndexOfTeam2Possessiontime);
            final String _tmpTeam1_yc;
            _tmpTeam1_yc = _cursor.getString(_cursorIndexOfTeam1Yc);
            final String _tmpTeam2_yc;
            _tmpTeam2_yc = _cursor.getString(_cursorIndexOfTeam2Yc);
            final String _tmpTeam1_rc;
            _tmpTeam1_rc = _cursor.getString(_cursorIndexOfTeam1Rc);
            final String _tmpTeam2_rc;
            _tmpTeam2_rc = _cursor.getString(_cursorIndexOfTeam2Rc);
            final String _tmpTeam1_saves;
            _tmpTeam1_saves = _cursor.getString(_cursorIndexOfTeam1Saves);
            final String _tmpTeam2_saves;
            _tmpTeam2_saves = _cursor.getString(_cursorIndexOfTeam2Saves);
            final Boolean _tmpIsFavorite;
            final Integer _tmp;
            // getInt returns a primitive and cannot report NULL, so isNull is checked first to
            // keep a missing flag as null rather than turning it into false.
            if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            }
            // Any nonzero stored integer reads as true: 1 gives true, 0 gives false, and a stored
            // 2 would also give true.
            if (_tmp == null) {
              _tmpIsFavorite = null;
            } else {
              _tmpIsFavorite = _tmp != 0;
            }
            final ArrayList<Channel> _tmpChannels;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfChannels);
            // The stored string, possibly null, goes to the same converter instance that produced
            // it on write, which rebuilds the channel list.
            _tmpChannels = __converters.fromString(_tmp_1);
            // Arguments follow the insert column order; swapping two String columns here would
            // still compile but would silently put values into the wrong fields.
            _item = new Fixture(_tmpSchool,_tmpFixture_id,_tmpTimestamp,_tmpMatchweek,_tmpGame,_tmpTeam1_id,_tmpTeam2_id,_tmpTeam1_result,_tmpTeam2_result,_tmpVenue,_tmpStatus,_tmpResult,_tmpPenalty_win,_tmpUrl,_tmpCommentary_url,_tmpTeam1_logo,_tmpStats,_tmpTeam2_logo,_tmpTeam1_name,_tmpTeam2_name,_tmpTeam1_goals,_tmpTeam2_goals,_tmpTeam1_shots,_tmpTeam2_shots,_tmpTeam1_shots_ongoal,_tmpTeam2_shots_ongoal,_tmpTeam1_fouls,_tmpTeam2_fouls,_tmpTeam1_corners,_tmpTeam2_corners,_tmpTeam1_offsides,_tmpTeam2_offsides,_tmpTeam1_possessiontime,_tmpTeam2_possessiontime,_tmpTeam1_yc,_tmpTeam2_yc,_tmpTeam1_rc,_tmpTeam2_rc,_tmpTeam1_saves,_tmpTeam2_saves,_tmpIsFavorite,_tmpChannels);
            _result.add(_item);
          }
          // A new list object is built on each compute; editing it writes nothing back to the
          // table.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query statement when this LiveData source is finalized by the garbage
      // collector, since compute reuses that statement for the object's whole lifetime.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Reads one fixture by id on the calling thread, with no transaction and no change observation;
   * returns null when no row matches.
   */
  @Override
  public Fixture getFixture(String fixtureId) {
    final String _sql = "SELECT * FROM fixture WHERE fixture_id = ?";
    // One placeholder, so the statement is acquired with one argument slot; unlike the list query,
    // it is released as soon as this call ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (fixtureId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fixtureId);
    }
    // Runs synchronously; the cursor is closed and the statement released in finally, even if
    // reading a column throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSchool = _cursor.getColumnIndexOrThrow("school");
      final int _cursorIndexOfFixtureId = _cursor.getColumnIndexOrThrow("fixture_id");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfMatchweek = _cursor.getColumnIndexOrThrow("matchweek");
      final int _cursorIndexOfGame = _cursor.getColumnIndexOrThrow("game");
      final int _cursorIndexOfTeam1Id = _cursor.getColumnIndexOrThrow("team1_id");
      final int _cursorIndexOfTeam2Id = _cursor.getColumnIndexOrThrow("team2_id");
      final int _cursorIndexOfTeam1Result = _cursor.getColumnIndexOrThrow("team1_result");
      final int _cursorIndexOfTeam2Result = _cursor.getColumnIndexOrThrow("team2_result");
      final int _cursorIndexOfVenue = _cursor.getColumnIndexOrThrow("venue");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfResult = _cursor.getColumnIndexOrThrow("result");
      final int _cursorIndexOfPenaltyWin = _cursor.getColumnIndexOrThrow("penalty_win");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfCommentaryUrl = _cursor.getColumnIndexOrThrow("commentary_url");
      final int _cursorIndexOfTeam1Logo = _cursor.getColumnIndexOrThrow("team1_logo");
      final int _cursorIndexOfStats = _cursor.getColumnIndexOrThrow("stats");
      final int _cursorIndexOfTeam2Logo = _cursor.getColumnIndexOrThrow("team2_logo");
      final int _cursorIndexOfTeam1Name = _cursor.getColumnIndexOrThrow("team1_name");
      final int _cursorIndexOfTeam2Name = _cursor.getColumnIndexOrThrow("team2_name");
      final int _cursorIndexOfTeam1Goals = _cursor.getColumnIndexOrThrow("team1_goals");
      final int _cursorIndexOfTeam2Goals = _cursor.getColumnIndexOrThrow("team2_goals");
      final int _cursorIndexOfTeam1Shots = _cursor.getColumnIndexOrThrow("team1_shots");
      final int _cursorIndexOfTeam2Shots = _cursor.getColumnIndexOrThrow("team2_shots");
      final int _cursorIndexOfTeam1ShotsOngoal = _cursor.getColumnIndexOrThrow("team1_shots_ongoal");
      final int _cursorIndexOfTeam2ShotsOngoal = _cursor.getColumnIndexOrThrow("team2_shots_ongoal");
      final int _cursorIndexOfTeam1Fouls = _cursor.getColumnIndexOrThrow("team1_fouls");
      final int _cursorIndexOfTeam2Fouls = _cursor.getColumnIndexOrThrow("team2_fouls");
      final int _cursorIndexOfTeam1Corners = _cursor.getColumnIndexOrThrow("team1_corners");
      final int _cursorIndexOfTeam2Corners = _cursor.getColumnIndexOrThrow("team2_corners");
      final int _cursorIndexOfTeam1Offsides = _cursor.getColumnIndexOrThrow("team1_offsides");
      final int _cursorIndexOfTeam2Offsides = _cursor.getColumnIndexOrThrow("team2_offsides");
      final int _cursorIndexOfTeam1Possessiontime = _cursor.getColumnIndexOrThrow("team1_possessiontime");
      final int _cursorIndexOfTeam2Possessiontime = _cursor.getColumnIndexOrThrow("team2_possessiontime");
      final int _cursorIndexOfTeam1Yc = _cursor.getColumnIndexOrThrow("team1_yc");
      final int _cursorIndexOfTeam2Yc = _cursor.getColumnIndexOrThrow("team2_yc");
      final int _cursorIndexOfTeam1Rc = _cursor.getColumnIndexOrThrow("team1_rc");
      final int _cursorIndexOfTeam2Rc = _cursor.getColumnIndexOrThrow("team2_rc");
      final int _cursorIndexOfTeam1Saves = _cursor.getColumnIndexOrThrow("team1_saves");
      final int _cursorIndexOfTeam2Saves = _cursor.getColumnIndexOrThrow("team2_saves");
      final int _cursorIndexOfIsFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
      final int _cursorIndexOfChannels = _cursor.getColumnIndexOrThrow("channels");
      final Fixture _result;
      // Only the first row is mapped; if several rows shared an id, the others would be ignored,
      // and the query does not fix which one comes first.
      if(_cursor.moveToFirst()) {
        final String _tmpSchool;
        _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
        final String _tmpFixture_id;
        _tmpFixture_id = _cursor.getString(_cursorIndexOfFixtureId);
        final String _tmpTimestamp;
        _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        final String _tmpMatchweek;
        _tmpMatchweek = _cursor.getString(_cursorIndexOfMatchweek);
        final String _tmpGame;
        _tmpGame = _cursor.getString(_cursorIndexOfGame);
        final String _tmpTeam1_id;
        _tmpTeam1_id = _cursor.getString(_cursorIndexOfTeam1Id);
        final String _tmpTeam2_id;
        _tmpTeam2_id = _cursor.getString(_cursorIndexOfTeam2Id);
        final String _tmpTeam1_result;
        _tmpTeam1_result = _cursor.getString(_cursorIndexOfTeam1Result);
        final String _tmpTeam2_result;
        _tmpTeam2_result = _cursor.getString(_cursorIndexOfTeam2Result);
        final String _tmpVenue;
        _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpResult;
        _tmpResult = _cursor.getString(_cursorIndexOfResult);
        final String _tmpPenalty_win;
        _tmpPenalty_win = _cursor.getString(_cursorIndexOfPenaltyWin);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpCommentary_url;
        _tmpCommentary_url = _cursor.getString(_cursorIndexOfCommentaryUrl);
        final String _tmpTeam1_logo;
        _tmpTeam1_logo = _cursor.getString(_cursorIndexOfTeam1Logo);
        final String _tmpStats;
        _tmpStats = _cursor.getString(_cursorIndexOfStats);
        final String _tmpTeam2_logo;
        _tmpTeam2_logo = _cursor.getString(_cursorIndexOfTeam2Logo);
        final String _tmpTeam1_name;
        _tmpTeam1_name = _cursor.getString(_cursorIndexOfTeam1Name);
        final String _tmpTeam2_name;
        _tmpTeam2_name = _cursor.getString(_cursorIndexOfTeam2Name);
        final String _tmpTeam1_goals;
        _tmpTeam1_goals = _cursor.getString(_cursorIndexOfTeam1Goals);
        final String _tmpTeam2_goals;
        _tmpTeam2_goals = _cursor.getString(_cursorIndexOfTeam2Goals);
        final String _tmpTeam1_shots;
        _tmpTeam1_shots = _cursor.getString(_cursorIndexOfTeam1Shots);
        final String _tmpTeam2_shots;
        _tmpTeam2_shots = _cursor.getString(_cursorIndexOfTeam2Shots);
        final String _tmpTeam1_shots_ongoal;
        _tmpTeam1_shots_ongoal = _cursor.getString(_cursorIndexOfTeam1ShotsOngoal);
        final String _tmpTeam2_shots_ongoal;
        _tmpTeam2_shots_ongoal = _cursor.getString(_cursorIndexOfTeam2ShotsOngoal);
        final String _tmpTeam1_fouls;
        _tmpTeam1_fouls = _cursor.getString(_cursorIndexOfTeam1Fouls);
        final String _tmpTeam2_fouls;
        _tmpTeam2_fouls = _cursor.getString(_cursorIndexOfTeam2Fouls);
        final String _tmpTeam1_corners;
        _tmpTeam1_corners = _cursor.getString(_cursorIndexOfTeam1Corners);
        final String _tmpTeam2_corners;
        _tmpTeam2_corners = _cursor.getString(_cursorIndexOfTeam2Corners);
        final String _tmpTeam1_offsides;
        _tmpTeam1_offsides = _cursor.getString(_cursorIndexOfTeam1Offsides);
        final String _tmpTeam2_offsides;
        _tmpTeam2_offsides = _cursor.getString(_cursorIndexOfTeam2Offsides);
        final String _tmpTeam1_possessiontime;
        _tmpTeam1_possessiontime = _cursor.getString(_cursorIndexOfTeam1Possessiontime);
        final String _tmpTeam2_possessiontime;
        _tmpTeam2_possessiontime = _cursor.getString(_cursorIndexOfTeam2Possessiontime);
        final String _tmpTeam1_yc;
        _tmpTeam1_yc = _cursor.getString(_cursorIndexOfTeam1Yc);
        final String _tmpTeam2_yc;
        _tmpTeam2_yc = _cursor.getString(_cursorIndexOfTeam2Yc);
        final String _tmpTeam1_rc;
        _tmpTeam1_rc = _cursor.getString(_cursorIndexOfTeam1Rc);
        final String _tmpTeam2_rc;
        _tmpTeam2_rc = _cursor.getString(_cursorIndexOfTeam2Rc);
        final String _tmpTeam1_saves;
        _tmpTeam1_saves = _cursor.getString(_cursorIndexOfTeam1Saves);
        final String _tmpTeam2_saves;
        _tmpTeam2_saves = _cursor.getString(_cursorIndexOfTeam2Saves);
        final Boolean _tmpIsFavorite;
        final Integer _tmp;
        // Same three-way flag mapping as the list read: NULL gives null, 0 gives false, and any
        // other value gives true.
        if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        }
        if (_tmp == null) {
          _tmpIsFavorite = null;
        } else {
          _tmpIsFavorite = _tmp != 0;
        }
        final ArrayList<Channel> _tmpChannels;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfChannels);
        // Rebuilds the channel list from the stored string with the same converter used on write.
        _tmpChannels = __converters.fromString(_tmp_1);
        _result = new Fixture(_tmpSchool,_tmpFixture_id,_tmpTimestamp,_tmpMatchweek,_tmpGame,_tmpTeam1_id,_tmpTeam2_id,_tmpTeam1_result,_tmpTeam2_result,_tmpVenue,_tmpStatus,_tmpResult,_tmpPenalty_win,_tmpUrl,_tmpCommentary_url,_tmpTeam1_logo,_tmpStats,_tmpTeam2_logo,_tmpTeam1_name,_tmpTeam2_name,_tmpTeam1_goals,_tmpTeam2_goals,_tmpTeam1_shots,_tmpTeam2_shots,_tmpTeam1_shots_ongoal,_tmpTeam2_shots_ongoal,_tmpTeam1_fouls,_tmpTeam2_fouls,_tmpTeam1_corners,_tmpTeam2_corners,_tmpTeam1_offsides,_tmpTeam2_offsides,_tmpTeam1_possessiontime,_tmpTeam2_possessiontime,_tmpTeam1_yc,_tmpTeam2_yc,_tmpTeam1_rc,_tmpTeam2_rc,_tmpTeam1_saves,_tmpTeam2_saves,_tmpIsFavorite,_tmpChannels);
      } else {
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and neither may be used
      // after this point.
      _cursor.close();
      _statement.release();
    }
  }
}
