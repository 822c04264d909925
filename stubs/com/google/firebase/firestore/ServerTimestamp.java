// A stand-in for the annotation com.google.firebase.firestore.ServerTimestamp, written from this app's call sites
// (DocumentSnapshot's mapping gives every Date field a timestamp value).
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface ServerTimestamp {}
