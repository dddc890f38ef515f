/*
 * Minified name of Firestore's DocumentReference. Its c(n) is get(Source) with the Source
 * enum unboxed to its ordinal + 1: c(1) reads DEFAULT, c(2) SERVER.
 */
package z2

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Source

typealias f_2 = DocumentReference

fun f_2.c(source: Int): Task<DocumentSnapshot> = get(Source.entries[source - 1])
