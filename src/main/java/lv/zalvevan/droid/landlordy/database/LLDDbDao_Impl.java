package lv.zalvevan.droid.landlordy.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import io.sentry.ISpan;
import io.sentry.Sentry;

import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LLDDbDao_Impl implements LLDDbDao {
  private final RoomDatabase database;

  public LLDDbDao_Impl(RoomDatabase database) {
    this.database = database;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object executeIntQuery(final SupportSQLiteQuery query,
      Continuation<? super java.lang.Integer> continuation) {
    final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        Integer integer = null;
        ISpan span = Sentry.getSpan();
        ISpan childSpan;
        if (span != null) {
          childSpan = span.startChild("db.sql.room", "lv.zalvevan.droid.landlordy.database.LLDDbDao");
        } else {
          childSpan = null;
        }
        Cursor cursor = DBUtil.query(LLDDbDao_Impl.this.database, query, false, null);
        try {
          if ((cursor.moveToFirst()) && (!cursor.isNull(0))) {
            integer = cursor.getInt(0);
          }
          return integer;
        } finally {
          // The cursor is closed and the span finished on every exit, including when the query
          // throws.
          cursor.close();
          if (childSpan != null) {
            childSpan.finish();
          }
        }
      }
    }, (Continuation)continuation);
  }
  // The close runs synchronously against the database held by LLDDatabase.DatabaseHolder, not
  // through this class's database field.
  @Override
  public Object closeDatabase(Continuation<? super kotlin.Unit> continuation)
  {
    return LLDDbDao.DefaultImpls.closeDatabase(this, continuation);
  }
  @Override
  public Object checkpoint(Continuation<? super kotlin.Unit> continuation)
  {
    return LLDDbDao.DefaultImpls.checkpoint(this, continuation);
  }
}
