/*
 * A Loading state that also visits attributes. For an attribute whose definition is fake, it reads
 * the value locally through the pool's attribute reader and sets it. If the read fails, it marks
 * the attribute errored or failed and reports the exception. For any other attribute, it queues a
 * download, passing a FakeCheck bound to that attribute.
 */
package app.entity;

import fema.moviesfad.R;
import app.base2.BaseApplication;
import app.monitor.ErrorReporter;
import app.data.async.Error;
import app.data.async.Loading;
import app.util.ViewUtils;

public final class FakeValueLoader extends Loading implements AttributeVisitor {
  public static final FakeValueLoader INSTANCE = new FakeValueLoader();
  
  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override public void visit(Attribute<?> attr) {
    if (attr.getDefinition().isFake()) {
      if (!attr.getDefinition().isFake()) {
        throw new IllegalStateException();
      }
      Exception error;
      try {
        EntityPool<?> pool = EntityPool.current;
        if (pool != null) {
          Entity entity = attr.getDefinition();
          AttributeTypeMetadata<?> attributeType = attr.getAttributeType();
          TaggedAttribute<?> taggedAttribute = attr instanceof TaggedAttribute ? (TaggedAttribute<?>)attr : null;
          // Only tagged attributes supply a tag; untagged attributes, and tagged ones with a null
          // tag, are read under the empty key.
          String tag = (taggedAttribute != null) ? taggedAttribute.getTag() : null;
          if (tag == null) {
            tag = "";
          }
          ((Attribute) attr).setValue(pool.readAttribute(entity, attributeType, tag), System.currentTimeMillis(), true);
          // A successful read returns here, so nothing is reported.
          return;
        } else {
          throw new BaseApplication.MissingApplicationException(EntityPool.class);
        }
      } catch (AttributeLoader.NotFoundException e) {
        error = e;
        long now = System.currentTimeMillis();
        // A missing value leaves an Error signal with the generic error text; a validation failure
        // instead marks the attribute failed. Both failures reach the reporter below.
        String message = ViewUtils.getString(R.string.utils_common_error);
        ((Attribute) attr).setSignal(now, new Error<>(message, null, null));
      } catch (AttributeLoader.ValidationException e) {
        error = e;
        attr.setFailed(System.currentTimeMillis());
      }
      ErrorReporter.Companion.reportException(error);
    } else {
      EntityPool<?> pool = EntityPool.current;
      if (pool != null) {
        pool.getAttributeDownloader().queueDownload(attr, false, new FakeCheck(attr));
      } else {
        throw new BaseApplication.MissingApplicationException(EntityPool.class);
      }
    }
  }
  
}
