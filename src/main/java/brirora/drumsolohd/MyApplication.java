package brirora.drumsolohd;

import android.app.Application;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends Application {

    /** One thread, so tasks run in the order they are given. */
    private final ExecutorService tareas = Executors.newSingleThreadExecutor();

    public void ejecutaTask(Runnable tarea) {
        tareas.execute(tarea);
    }
}
