// Stand-in for the client upload-eligibility values.
package com.google.android.gms.internal.measurement;

public enum u1_2 {
    CLIENT_UPLOAD_ELIGIBLE, MISSING_JOB_SCHEDULER
}
