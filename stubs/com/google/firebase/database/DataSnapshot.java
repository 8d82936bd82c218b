package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's DataSnapshot (not served): the value read at a
 * database location, absent when nothing is stored there.
 */
public class DataSnapshot {
   private final Object value;

   public DataSnapshot(Object value) {
      this.value = value;
   }

   public boolean exists() {
      return value != null;
   }

   public Object getValue() {
      return value;
   }
}
