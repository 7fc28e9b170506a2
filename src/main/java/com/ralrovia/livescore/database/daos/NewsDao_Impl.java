/*
 * Persists News rows and serves them as LiveData. Writes go through one insertion adapter that
 * binds each News field to its parameter, in one transaction per call. Reads use one query, held
 * for the LiveData's life, that reruns whenever Room's invalidation tracker reports a write to the
 * news table. An insert through this DAO therefore leads observers of allNews to receive a fresh
 * list.
 */
package com.ralrovia.livescore.database.daos;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.ralrovia.livescore.models.News;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO implementation for the News table. It writes all 8 columns with INSERT OR REPLACE and
 * reads up to 50 rows back into News objects.
 */
public class NewsDao_Impl implements NewsDao {
  /**
   * Every query and transaction runs on this database, and its invalidation tracker is what wakes
   * the LiveData from allNews.
   */
  private final RoomDatabase __db;

  /**
   * Built once and shared by insert and insertAll; it binds one News per row to the statement from
   * createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNews;

  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNews = new EntityInsertionAdapter<News>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes parameter positions 1 to 8, in the order bind() follows.
        return "INSERT OR REPLACE INTO `News`(`article_id`,`status`,`title`,`slug`,`content`,`publish_date`,`timestamp`,`cdn_image`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, News value) {
        // Each field is bound as NULL when it is null, since bindString needs a non-null string; a
        // null News field becomes SQL NULL in its column.
        if (value.getArticle_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArticle_id());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatus());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSlug());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getPublish_date() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPublish_date());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimestamp());
        }
        if (value.getCdn_image() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCdn_image());
        }
      }
    };
  }

  @Override
  public void insert(News... news) {
    // All rows go in as one transaction: either every row lands or none do.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNews.insert(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends News> news) {
    // Same transaction handling as insert; an empty list commits a transaction that writes
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNews.insert(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<News>> allNews() {
    // The query has no placeholders, so it is acquired with zero arguments.
    final String _sql = "SELECT * FROM news LIMIT 50";
    // Kept for the life of the LiveData, because compute() reruns it on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<News>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<News> compute() {
        // The observer is made on the first compute only, so one LiveData registers one observer
        // however often it recomputes.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to the news table pushes a fresh list.
              invalidate();
            }
          };
          // The tracker holds the observer weakly; the _observer field keeps it reachable for as
          // long as this LiveData lives.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name once per run, so the reads below don't depend on the table's
          // column order; a column absent from the result throws.
          final int _cursorIndexOfArticleId = _cursor.getColumnIndexOrThrow("article_id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfSlug = _cursor.getColumnIndexOrThrow("slug");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfPublishDate = _cursor.getColumnIndexOrThrow("publish_date");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfCdnImage = _cursor.getColumnIndexOrThrow("cdn_image");
          // Sized to the row count. An empty table gives an empty list, never null.
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final News _item;
            final String _tmpArticle_id;
            _tmpArticle_id = _cursor.getString(_cursorIndexOfArticleId);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpPublish_date;
            _tmpPublish_date = _cursor.getString(_cursorIndexOfPublishDate);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            final String _tmpCdn_image;
            _tmpCdn_image = _cursor.getString(_cursorIndexOfCdnImage);
            // Arguments follow the News constructor's parameter order.
            _item = new News(_tmpArticle_id,_tmpStatus,_tmpTitle,_tmpSlug,_tmpContent,_tmpPublish_date,_tmpTimestamp,_tmpCdn_image);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes even when building a News throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to Room's shared pool when this object is collected, because every
        // recompute reuses it until then.
        _statement.release();
      }
    }.getLiveData();
  }
}
