/* material.AppTextStyles and AppThemeKey: the typography and its local under the names SupportButtonContent uses. */
package material

/** Typography under SupportButtonContent's names: the styles wrapper B.m2_2, read through AppThemeKey.appTextStyles */
typealias AppTextStyles = B.m2_2

object AppThemeKey { @JvmField val appTextStyles = B.n2_2.a }
