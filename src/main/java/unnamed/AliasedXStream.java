/*
 * Configures an XStream with a DOM driver that maps the root element "pinwcn" to the given class,
 * and maps each attribute name shared with XmlBuilder to the field of the same name.
 */
package unnamed;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.mapper.CannotResolveClassException;
import com.thoughtworks.xstream.mapper.MapperWrapper;

public class AliasedXStream extends XStream {

	public AliasedXStream(Class clazz) {
		super(new DomDriver());

		alias("pinwcn", clazz);
		for (String attName : XmlBuilder.attributeNames) {
			aliasAttribute(clazz, attName, attName);
		}
	}

	@Override
	protected MapperWrapper wrapMapper(MapperWrapper next) {
		return new MapperWrapper(next) {
			@Override
			public boolean shouldSerializeMember(
					@SuppressWarnings("rawtypes") Class definedIn, String fieldName) {
				try {
					// Members declared on Object are kept only when the field name resolves to a
					// class; a name that cannot be resolved throws and is skipped.
					return definedIn != Object.class
							|| realClass(fieldName) != null;
				} catch (CannotResolveClassException e) {
					return false;
				}
			}
		};
	}

}
