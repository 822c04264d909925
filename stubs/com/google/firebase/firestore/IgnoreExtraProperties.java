// A stand-in for the annotation com.google.firebase.firestore.IgnoreExtraProperties, written from this
// app's call sites (the mapping always skips document fields the class lacks).
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {}
