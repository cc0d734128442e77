/*
 * Builds a Compose screen where the user writes a text post, attaches images and sends it through
 * PublishViewModel. The typed text lives in local Compose state, while the image list comes from
 * the view model. The title bar's button passes that text to the model and pops the back stack in
 * the completion callback it hands over. Tapping a thumbnail records its path on
 * PageRoute.PreviewImage before pushing that route, and the add tile asks the model to pick more
 * images.
 */
package com.generic.sa.page.topic.v

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.generic.sa.R
import com.generic.sa.page.topic.vm.PublishViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.RoundedBox
import com.generic.sa.ui.components.RoundedCornerButtonSolid
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.WHITE
import com.generic.sa.ui.theme.textOrange
import com.github.zsoltk.compose.router.BackStack
import java.io.File

@Composable
fun PublishPage(
    bs: BackStack<PageRoute>,
    model: PublishViewModel = viewModel()
) {
    // The draft is plain remembered state, so it survives recomposition but not leaving the page
    // or a configuration change, and it is never cleared after publishing.
    var txt by remember {
        mutableStateOf("")
    }
    // Remembered once, so this keeps whatever object model.images held at first composition;
    // reassigning that property later is not seen here, though changes inside an observable list
    // still recompose the row.
    val images = remember {
        model.images
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CF3)
    ) {
        StatusBar(CF3)
        CommonTitleBar(
            title = "发帖",
            backgroundColor = CF3,
            onBack = remember(bs) {
                {
                    // Returns to the previous route without asking the model to do anything, so an
                    // unsent draft is dropped.
                    bs.pop()
                }
            },
            rightContent = {
                Box(
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .wrapContentSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Keyed only on model and bs, yet still sends the latest text: the lambda
                    // captures the delegated state and reads txt when clicked, not when
                    // remembered.
                    val onPublish = remember(model, bs) {
                        {
                            // gameId is read from the shared route object at click time, so it
                            // must have been set before this page was opened; the trailing lambda
                            // pops the page only when the model invokes it.
                            model.requestTopicAdd(
                                gameId = PageRoute.GameTopicPublish.gameId,
                                content = txt
                            ) {
                                bs.pop()
                            }
                        }
                    }
                    RoundedCornerButtonSolid(
                        text = "发表",
                        onClick = onPublish
                    )
                }
            })
        Space(15)
        RoundedBox(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .height(200.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // weight(1f) gives the field the height left after the 84dp image row inside the
                // 200dp box, about 116dp; text beyond five lines scrolls inside it.
                TextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    value = txt,
                    onValueChange = {
                        txt = it
                    },
                    textStyle = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                        color = C2
                    ),
                    placeholder = {
                        Text(text = "请输入内容")
                    },
                    maxLines = 5,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = WHITE,
                        focusedIndicatorColor = WHITE,
                        unfocusedIndicatorColor = WHITE,
                        focusedLabelColor = textOrange
                    ),
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .height(84.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Each entry is treated as a local file path and loaded asynchronously through
                    // File(url).
                    for (url in images) {
                        Image(
                            modifier = Modifier
                                .size(67.dp)
                                .clickable(
                                    onClick = remember(url, bs) {
                                        {
                                            // The path is stored on the shared route object before
                                            // pushing, because the preview route takes its image
                                            // from that field rather than from an argument.
                                            PageRoute.PreviewImage.image = url
                                            bs.push(PageRoute.PreviewImage)
                                        }
                                    }
                                ),
                            painter = rememberAsyncImagePainter(File(url)),
                            contentDescription = ""
                        )
                        Space(12)
                    }
                    // The add tile shows for 0, 1 or 2 images and disappears at 3, so the UI stops
                    // offering more at three; with 2 images the row holds two thumbnails plus the
                    // add tile.
                    if (images.size <= 2) {
                        Image(
                            modifier = Modifier
                                .size(67.dp)
                                .clickable(onClick = remember(model) {
                                    {
                                        // Selection is delegated entirely to the model; the new
                                        // images appear here only through model.images.
                                        model.selectImages()
                                    }
                                }),
                            painter = painterResource(R.mipmap.edit_add),
                            contentDescription = ""
                        )
                    }
                }
            }
        }
        Space(15)
        // The hint sits under the input box, padded to the same 15dp margins.
        Box(Modifier.padding(horizontal = 15.dp)) { publishHint() }
    }
}
