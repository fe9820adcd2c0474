/*
 * Inflates each generated view binding class of the main source folder by reflection, under the
 * app theme, and checks that the root it returns is exactly the type its getRoot declares.
 */
package com.garranor.newyorkbustracker.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.garranor.newyorkbustracker.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

	/**
	 * Every class of databinding/ inflates its layout from the project's resources: bind throws when
	 * the layout lacks a view that the binding requires or has another root type.
	 */
	@Test
	public void everyBindingInflatesItsLayout() throws Exception {
		LayoutInflater inflater = LayoutInflater.from(
				new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
		// The folder is resolved against the working directory, so the test must run from the
		// project's folder; if the folder is not found, list gives null and the sort throws. The
		// count of 34 fails when a binding is added or removed.
		String[] files = new File("src/main/java/com/garranor/newyorkbustracker/databinding").list();
		Arrays.sort(files);
		assertEquals(34, files.length);
		for (String file : files) {
			Class<?> binding = Class.forName(BindingsTest.class.getPackage().getName() + "." + file.replace(".java", ""));
			try {
				// inflate is static, hence the null target; an exception thrown inside it arrives
				// wrapped, and its cause is reported with the file name.
				ViewBinding bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
				assertSame(file, bound.getRoot().getClass(), binding.getMethod("getRoot").getReturnType());
			} catch (InvocationTargetException e) {
				fail(file + ": " + e.getCause());
			}
		}
	}
}
