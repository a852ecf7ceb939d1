// Stand-in for the Youbora library's QueryUnsuccessListener (analytics library, not served): only the type, which a managed peer implements; the offline event store reports no failed queries.
package com.npaw.youbora.lib6.persistence.datasource;

public interface QueryUnsuccessListener {
    void onQueryUnresolved(Exception exception);
}
