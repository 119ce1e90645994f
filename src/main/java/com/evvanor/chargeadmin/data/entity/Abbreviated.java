/*
 * Contract for types that can supply an initial string through getInitial.
 */
package com.evvanor.chargeadmin.data.entity;

public interface Abbreviated {
    String getInitial();
}
