/* B.s0_2: the NavigationBarItemColors type under its minified name. */
package B

/** NavigationBarItemColors */
typealias s0_2 = androidx.compose.material3.NavigationBarItemColors
