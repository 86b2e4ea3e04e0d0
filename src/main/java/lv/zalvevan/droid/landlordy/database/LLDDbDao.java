package lv.zalvevan.droid.landlordy.database;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The DAO interface for database maintenance measures
 *
 */
public interface LLDDbDao {

    Object closeDatabase(Continuation<? super Unit> continuation);

    /**
     * A consolidated method to trigger checkpoint
     */
    Object checkpoint(Continuation<? super Unit> continuation);

    /**
     * Method to execute an int query - used for checkpoint pragma
     */
    Object executeIntQuery(SupportSQLiteQuery query, Continuation<? super Integer> continuation);

    /**
     * Static bodies of the interface's default methods. Implementations pass themselves in as dao.
     */
    abstract class DefaultImpls {
        /**
         * Runs synchronously and never suspends, and the continuation is unused. The open
         * database is closed (its file then free to be replaced) before the holder is reset.
         */
        public static Object closeDatabase(LLDDbDao dao, Continuation<? super Unit> continuation) {
            LLDDatabase.DatabaseHolder holder = LLDDatabase.DatabaseHolder;
            holder.getDatabase().close();
            holder.reset();
            return Unit.INSTANCE;
        }

        public static Object checkpoint(LLDDbDao dao, Continuation<? super Unit> continuation) {
            Object result = dao.executeIntQuery(new SimpleSQLiteQuery("pragma wal_checkpoint(full)"), (Continuation) continuation);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        }
    }
}
