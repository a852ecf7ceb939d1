// Stand-in for the Youbora library's QuerySuccessListener (analytics library, not served): what a query of the offline event store answers; EventDataSource's own listener is one.
package com.npaw.youbora.lib6.persistence.datasource;

public interface QuerySuccessListener {
    void onQueryResolved(Object response);
}
