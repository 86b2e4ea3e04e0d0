package lv.zalvevan.droid.landlordy.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After

/** A fresh database file per test, reached as the program reaches it. */
abstract class DbTest {
    protected val context: Application = ApplicationProvider.getApplicationContext()
    protected val db: LLDDatabase

    init {
        LLDDatabase.closeDatabase()
        LLDDatabase.getDatabaseFile().delete()
        db = LLDDatabase.getInstance()
        // FileProvider keeps the first test's files folder for good; each test has its own.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun close() {
        db.close()
        LLDDatabase.closeDatabase()
    }
}
