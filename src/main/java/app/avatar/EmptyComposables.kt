/*
 * Holds eleven composable lambdas that emit no UI, for filling composable slots with nothing; each
 * is created once, with the object.
 */
package app.avatar

import androidx.compose.runtime.Composable

object EmptyComposables {
    val firstContent = @Composable { }
    val secondContent = @Composable { }
    val thirdContent = @Composable { }
    val fourthContent = @Composable { }
    val fifthContent = @Composable { }
    val sixthContent = @Composable { }
    val seventhContent = @Composable { }
    val eighthContent = @Composable { }
    val ninthContent = @Composable { }
    val tenthContent = @Composable { }
    val eleventhContent = @Composable { }
}
