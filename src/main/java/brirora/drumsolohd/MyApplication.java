package brirora.drumsolohd;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.appcheck.FirebaseAppCheck;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends Application {

    /** One thread, so tasks run in the order they are given. */
    private final ExecutorService tareas = Executors.newSingleThreadExecutor();

    public void ejecutaTask(Runnable tarea) {
        tareas.execute(tarea);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        iniciaFirebase();
    }

    /** Firebase (Analytics, Crashlytics) con los ajustes de res/values/firebase.xml, y App Check. */
    void iniciaFirebase() {
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this, FirebaseOptions.fromResource(this));
        AppCheckSetup.installPlayIntegrity(FirebaseAppCheck.getInstance());
    }
}
