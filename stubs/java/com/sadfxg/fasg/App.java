package com.sadfxg.fasg;

import android.app.Application;

/**
 * Stand-in for the Application base class that ApplicationClass extends with super(0). Its origin
 * is unknown and it is not served: this is a plain Application.
 */
public class App extends Application {

    public App(int flags) {
        super();
    }
}
