package app.image

import app.data.async.Observable
import app.image.request.Image2
import app.image.request.ImageSource2
import data.result.transform.attributeOfValue

/**
 * The image of one fixed source, as an observable that is loaded from the start.
 */
fun staticImage(source: ImageSource2): Observable<Image2> = attributeOfValue(source.asImage())
