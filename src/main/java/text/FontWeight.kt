/* text.FontWeight: the FontWeight constants (C0.y_2) under the name SupportButtonContent uses. */
package text

/** The FontWeight constants (C0.y_2) */
typealias FontWeight = C0.y_2
