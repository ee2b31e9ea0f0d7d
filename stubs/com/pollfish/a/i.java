// Stand-in for the Pollfish SDK's internal background-task base: an AsyncTask whose steps are named a(...).
package com.pollfish.a;

import android.os.AsyncTask;

public abstract class i<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    protected abstract Result a(Params... params);

    protected void a() {
    }

    protected void a(Result result) {
    }

    @Override
    protected final void onPreExecute() {
        a();
    }

    @Override
    protected final Result doInBackground(Params... params) {
        return a(params);
    }

    @Override
    protected final void onPostExecute(Result result) {
        a(result);
    }
}
