/*
 * Immutable pair of a library name and a version string. Two instances are equal only when both
 * strings match, and hashCode and toString use the same pair.
 */
package app.core;

import app.common.StringBuilderUtil;

public final class LibraryVersion {
   public final String name;
   public final String version;

   public LibraryVersion(String name, String version) {
      this.name = name;
      // A null version is rejected here, but name is not checked, so with a null name equals and
      // hashCode throw NullPointerException.
      if (version == null) {
         throw new NullPointerException("Null version");
      } else {
         this.version = version;
      }
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion)other;
            if (this.name.equals(that.name)  && this.version.equals(that.version)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      // Computes (nameHash ^ 1000003) * 1000003 ^ versionHash; the multiplication binds before the
      // final XOR, so equal pairs always hash alike.
      return (this.name.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=");
      builder.append(this.name);
      builder.append(", version=");
      return StringBuilderUtil.appendAndBuild(builder, this.version, "}");
   }
}
