// Stand-in for AndEngine (GLES2): LevelLoader, reads a level XML from the assets with SAX and hands each element to the loader registered for its name.
package org.andengine.util.level;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import android.content.res.AssetManager;

public class LevelLoader {
	private String mAssetBasePath = "";
	private final HashMap<String, IEntityLoader> mEntityLoaders = new HashMap<String, IEntityLoader>();

	public void setAssetBasePath(final String pAssetBasePath) {
		this.mAssetBasePath = pAssetBasePath;
	}

	public void registerEntityLoader(final String pEntityName, final IEntityLoader pEntityLoader) {
		this.mEntityLoaders.put(pEntityName, pEntityLoader);
	}

	/** A missing file or XML that doesn't parse throws IOException; an element with no loader throws IllegalArgumentException. */
	public void loadLevelFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		try (InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath)) {
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(in, new DefaultHandler() {
				// The entity of each open element (null allowed), innermost last.
				private final ArrayList<IEntity> mOpen = new ArrayList<IEntity>();

				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) {
					final String name = pLocalName.isEmpty() ? pQualifiedName : pLocalName;
					final IEntityLoader entityLoader = LevelLoader.this.mEntityLoaders.get(name);
					if (entityLoader == null) {
						throw new IllegalArgumentException("Unexpected tag: '" + name + "'");
					}
					final IEntity entity = entityLoader.onLoadEntity(name, pAttributes);
					final IEntity parent = this.mOpen.isEmpty() ? null : this.mOpen.get(this.mOpen.size() - 1);
					if (parent != null && entity != null) {
						parent.attachChild(entity);
					}
					this.mOpen.add(entity);
				}

				@Override
				public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) {
					this.mOpen.remove(this.mOpen.size() - 1);
				}
			});
		} catch (final SAXException e) {
			throw new IOException("Cannot parse level '" + this.mAssetBasePath + pAssetPath + "'", e);
		} catch (final ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}
}
