// Stand-in for Google Play services, which no registry serves with this API: see README.md.
package com.google.android.gms.common;

public class ConnectionResult {
}
