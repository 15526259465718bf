/*
 * Declares an empty interface with no members, so implementing it adds no methods.
 */
package com.lanrora;

public interface MarkerR {
}
